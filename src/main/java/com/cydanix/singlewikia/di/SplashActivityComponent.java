/*
 * Injects SplashActivity by hand through SplashActivity_MembersInjector. Each injection makes one
 * ConfigHelper, shared by the image provider and the activity, plus a launch counter and a
 * provider of feed repositories. Builder carries the module, which ties the image provider to the
 * activity for Glide's download of the configured promo image.
 */
package com.cydanix.singlewikia.di;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.cydanix.library.ui.splash.ImageProvider;
import com.cydanix.singlewikia.module.ConfigHelper;
import com.cydanix.singlewikia.ui.homefeed.CachedFeedRepository;
import com.cydanix.singlewikia.ui.splash.SplashActivity;
import com.cydanix.singlewikia.ui.splash.SplashActivity_MembersInjector;
import com.cydanix.singlewikia.util.LaunchCounter;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;

import java.io.File;

import javax.inject.Provider;

public final class SplashActivityComponent implements MembersInjector<SplashActivity> {
    private final SplashActivityModule module;

    /**
     * module must be set on the Builder first, since injectMembers dereferences it.
     */
    private SplashActivityComponent(SplashActivityModule module) {
        this.module = module;
    }

    @Override
    public void injectMembers(final SplashActivity instance) {
        // ConfigHelper re-reads preferences on every call, so the image provider sees the
        // configuration stored when it runs, not at injection.
        ConfigHelper configHelper = new ConfigHelper(instance);
        SplashActivity_MembersInjector.create(
                new Provider<CachedFeedRepository>() {
                    @Override
                    public CachedFeedRepository get() {
                        return new CachedFeedRepository(instance);
                    }
                },
                InstanceFactory.create(new LaunchCounter(instance)),
                InstanceFactory.create(module.provideImageProvider(configHelper)),
                InstanceFactory.create(configHelper))
                .injectMembers(instance);
    }

    public static final class Builder {
        private SplashActivityModule module;

        public Builder module(SplashActivityModule module) {
            this.module = module;
            return this;
        }

        public SplashActivityComponent build() {
            return new SplashActivityComponent(module);
        }
    }

    public static final class SplashActivityModule {
        private final SplashActivity activity;

        public SplashActivityModule(SplashActivity activity) {
            this.activity = activity;
        }

        // The stored configuration's promo image, downloaded by Glide.
        ImageProvider provideImageProvider(final ConfigHelper configHelper) {
            return new ImageProvider() {
                @Override
                public File getImageFile() {
                    try {
                        // get() blocks until Glide has the file, which is why ImageProvider runs
                        // off the main thread; SIZE_ORIGINAL downloads it unscaled.
                        return Glide.with(activity).load(configHelper.getConfiguration().getPromoImageUrl())
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    } catch (Exception e) {
                        // Any failure becomes null, which SplashPresenter treats as having no
                        // image, so the splash closes at once.
                        return null;
                    }
                }
            };
        }
    }
}
