/*
 * Runtime annotation on a resource class naming its asset file and folder; ResourceTable.buildPath
 * reads both.
 */
package belmevo.app.resource;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ResourceInfo {
	String name();
	String directory();
}
