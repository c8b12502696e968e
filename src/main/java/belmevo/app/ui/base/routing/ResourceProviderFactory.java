package belmevo.app.ui.base.routing;

import dagger.internal.Factory;

/**
 * Each get() builds a new ResourceProvider; it needs nothing from the graph.
 */
public final class ResourceProviderFactory implements Factory<ResourceProvider> {
  private static final ResourceProviderFactory INSTANCE = new ResourceProviderFactory();

  @Override
  public ResourceProvider get() {
    return new ResourceProvider();
  }

  public static Factory<ResourceProvider> create() {
    return INSTANCE;
  }
}
