package belmevo.app.fundamental.configuration;

/**
 * Base of the module configurations ConfigLoader builds: each subclass has a public no-argument
 * constructor that sets its defaults, a {@link ModuleName}, and {@link PropertyName} fields that
 * SystemConfiguration.xml may override.
 */
public abstract class ModuleConfiguration {
}
