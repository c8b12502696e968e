package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/AnimationConfig: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "AnimationConfig")
public class AnimationConfig extends Resource2 {

	public static final AnimationConfig FastInterpolator = new AnimationConfig("FastInterpolator");
	public static final AnimationConfig translateGuideHint = new AnimationConfig("translateGuideHint");

	public AnimationConfig(String constant) {
		super(constant);
	}
}
