/*
 * Contract the application component must meet so UserDependencies can fetch its static instance
 * from getDependencies().
 */
package belmevo.app.ui.user.di;

public interface   DependenciesProvider  {

    UserDependencies getDependencies();

}
