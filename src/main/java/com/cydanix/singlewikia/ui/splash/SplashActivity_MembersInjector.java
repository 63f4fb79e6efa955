/*
 * Fills SplashActivity's four @Inject fields from Providers for Dagger. The constructor and the
 * static create factory both just store the providers. injectMembers assigns every field at once:
 * feedRepository receives the Provider itself, while the other three are resolved with get() at
 * injection time. Each static inject method sets one field the same way.
 */
package com.cydanix.singlewikia.ui.splash;

import com.cydanix.library.ui.splash.ImageProvider;
import com.cydanix.singlewikia.module.ConfigHelper;
import com.cydanix.singlewikia.ui.homefeed.CachedFeedRepository;
import com.cydanix.singlewikia.util.LaunchCounter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector
    implements MembersInjector<SplashActivity> {
  /**
   * Stored and handed over as is, never resolved here.
   */
  private final Provider<CachedFeedRepository> feedRepositoryProvider;

  private final Provider<LaunchCounter> launchCounterProvider;

  private final Provider<ImageProvider> imageProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  public SplashActivity_MembersInjector(
      Provider<CachedFeedRepository> feedRepositoryProvider,
      Provider<LaunchCounter> launchCounterProvider,
      Provider<ImageProvider> imageProvider,
      Provider<ConfigHelper> configHelperProvider) {  
    // These asserts are checked only when the JVM runs with assertions enabled; otherwise a null
    // provider is stored and fails at injection.
    assert feedRepositoryProvider != null;
    this.feedRepositoryProvider = feedRepositoryProvider;
    assert launchCounterProvider != null;
    this.launchCounterProvider = launchCounterProvider;
    assert imageProvider != null;
    this.imageProvider = imageProvider;
    assert configHelperProvider != null;
    this.configHelperProvider = configHelperProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<CachedFeedRepository> feedRepositoryProvider,
      Provider<LaunchCounter> launchCounterProvider,
      Provider<ImageProvider> imageProvider,
      Provider<ConfigHelper> configHelperProvider) {  
      return new SplashActivity_MembersInjector(feedRepositoryProvider, launchCounterProvider, imageProvider, configHelperProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Rejects null before any field is assigned, so a failed call leaves no partial injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The activity gets the Provider, so each later get() call happens at use time rather than
    // here.
    instance.feedRepository = feedRepositoryProvider;
    instance.launchCounter = launchCounterProvider.get();
    instance.imageProvider = imageProvider.get();
    instance.configHelper = configHelperProvider.get();
  }

  /**
   * Same assignments as injectMembers, one field per method.
   */
  public static void injectFeedRepository(SplashActivity instance, Provider<CachedFeedRepository> feedRepositoryProvider) {
    instance.feedRepository = feedRepositoryProvider;
  }

  public static void injectLaunchCounter(SplashActivity instance, Provider<LaunchCounter> launchCounterProvider) {
    instance.launchCounter = launchCounterProvider.get();
  }

  public static void injectImageProvider(SplashActivity instance, Provider<ImageProvider> imageProvider) {
    instance.imageProvider = imageProvider.get();
  }

  public static void injectConfigHelper(SplashActivity instance, Provider<ConfigHelper> configHelperProvider) {
    instance.configHelper = configHelperProvider.get();
  }
}
