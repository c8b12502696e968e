package belmevo.app.application.dagger;

/**
 * Feature class handed to the ConfigLoader by ServiceModule: the Properties of the Features
 * element of SystemConfiguration.xml set its static fields carrying that PropertyName. The
 * configuration names none yet.
 */
final class UIFeature {
    private UIFeature() {
    }
}
