/*
 * Entry screen that injects its dependencies, starts the configuration fetch (which then
 * prefetches home data) and a Branch session, and then takes one of three paths. ACTION_SEND
 * intents go to discussion thread creation or to a "not available" home screen; a launch counter
 * of zero goes straight to home; otherwise a fullscreen splash is driven by SplashPresenter. On
 * the splash path the presenter emits an image file and size, Glide loads it, the Glide listener
 * notifies the presenter, the presenter's imageLoaded stream fades the view in, and its close
 * stream opens HomeWikiActivity and finishes. Every Rx subscription goes into one
 * CompositeSubscription that is cleared in onDestroy.
 */
package com.cydanix.singlewikia.ui.splash;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cydanix.api.RxUtil;
import com.cydanix.api.model.config.WikiConfigurationResponse;
import com.cydanix.api.request.ConfigurationRequest;
import com.cydanix.api.request.CuratedContentRequest;
import com.cydanix.api.request.FandomRequest;
import com.cydanix.commons.ads.AdsProviderFactory;
import com.cydanix.commons.model.WikiData;
import com.cydanix.discussions.java.presenter.ReplyPresenter;
import com.cydanix.discussions.ui.DiscussionsReplyActivity;
import com.cydanix.library.ui.splash.ImageProvider;
import com.cydanix.library.ui.splash.SplashPresenter;
import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.app.SingleWikiaApplication;
import com.cydanix.singlewikia.di.SplashActivityComponent;
import com.cydanix.singlewikia.module.ConfigHelper;
import com.cydanix.singlewikia.module.ConfigUpdater;
import com.cydanix.singlewikia.module.HomeModule;
import com.cydanix.singlewikia.ui.HomeWikiActivity;
import com.cydanix.singlewikia.ui.homefeed.CachedFeedRepository;
import com.cydanix.singlewikia.util.BranchUtils;
import com.cydanix.singlewikia.util.LaunchCounter;

import io.branch.referral.Branch;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SplashActivity extends AppCompatActivity {

    /**
     * Launch counter value that skips the splash screen entirely.
     */
    private static final int ONBOARDING_LAUNCH = 0;

    /**
     * Kept as a Provider so a repository is only obtained when a home feed is actually prefetched.
     */
    @Inject
    Provider<CachedFeedRepository> feedRepository;

    @Inject
    LaunchCounter launchCounter;

    @Inject
    ImageProvider imageProvider;

    @Inject
    ConfigHelper configHelper;

    private FrameLayout splash;
    private ImageView specialPromoImage;

    /**
     * Clearing this in onDestroy stops pending callbacks from touching a finished activity.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: configHelper and launchCounter are read in the steps below.
        onCreateComponent();
        // Started before any branch, so it begins on the share and first-launch paths too.
        fetchConfigAndHomeData();
        initBranch();

        // Shared text is handled before any splash UI; the return skips layout and presenter
        // setup.
        if (getIntent() != null && Intent.ACTION_SEND.equals(getIntent().getAction())) {
            handleIntent(getIntent());
            return;
        }

        if (launchCounter.getLaunchCounter() == ONBOARDING_LAUNCH) {
            // Invoked directly with null, which the action ignores.
            closeSplash().call(null);
            return;
        }

        // The immersive-sticky flag exists only from API 19 (KITKAT), hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        }

        // Views are bound only on this path; the Rx actions below use splash and
        // specialPromoImage.
        setContentView(R.layout.activity_splash);
        bindViews();
        ScreenDataProvider screenDataProvider = new ScreenDataProvider(getResources().getDisplayMetrics());
        // The presenter does its work on the io scheduler and delivers results on the main thread.
        SplashPresenter splashPresenter = new SplashPresenter(
                imageProvider, screenDataProvider, Schedulers.io(), AndroidSchedulers.mainThread()
        );

        // loadImage feeds Glide, imageLoadedObservable triggers the fade-in, and
        // closeSplashObservable opens home.
        subscriptions.addAll(
                splashPresenter.loadImage().subscribe(loadImageAndNotifyPresenter(splashPresenter)),
                splashPresenter.imageLoadedObservable().subscribe(showImage()),
                splashPresenter.closeSplashObservable().subscribe(closeSplash())
        );
    }

    private void handleIntent(final Intent intent) {
        // With discussions disabled the user lands on home with a notice instead of a compose
        // screen.
        if (configHelper.isDiscussionsModuleEnabled()) {
            openNewThreadActivity(intent);
        } else {
            startActivity(HomeWikiActivity.getDiscussionsNotAvailableIntent(SplashActivity.this));
            finish();
        }
    }

    private void openNewThreadActivity(final Intent intent) {
        // Picks the forum matching the wiki's language code.
        WikiConfigurationResponse.ForumPayload forumPayload = configHelper
                .getDiscussionsModule()
                .getForumPayloadForLanguageCode(configHelper.getWikiData().getLangCode());

        // Only the shared text is filled in; the other four fields are null.
        ReplyPresenter.EditablePostContent content = new ReplyPresenter.EditablePostContent(
                null,
                null,
                intent.getExtras().getString(Intent.EXTRA_TEXT),
                null,
                null
        );

        // Defaults to false, so shares that arrive without this extra are tagged "external".
        boolean internalShare = intent.getBooleanExtra("internalShare", false);

        Intent discussionsIntent = DiscussionsReplyActivity.getCreateThreadWithContentIntent(
                getBaseContext(),
                forumPayload.getSiteId(),
                forumPayload.getDomain(),
                "share",
                internalShare ? "internal" : "external",
                content
        );

        // Finishing removes the splash from the back stack.
        startActivity(discussionsIntent);
        finish();
    }

    private void onCreateComponent() {
        ((SplashActivityComponent.Builder) SingleWikiaApplication.get(this)
                .getActivityComponentBuilder(SplashActivity.class))
                .module(new SplashActivityComponent.SplashActivityModule(this))
                .build()
                .injectMembers(this);
    }

    private void initBranch() {
        // The intent's data URI is passed so Branch can resolve an incoming link.
        Branch.getInstance().initSession(BranchUtils.getBranchCallback(this), getIntent().getData(),
                this);
    }

    private void fetchConfigAndHomeData() {
        ConfigurationRequest request = new ConfigurationRequest(getBaseContext().getPackageName());
        // Composed with RxUtil.errorToNull; the request runs on io and the callback on the main
        // thread.
        Subscription subscription = new ConfigUpdater()
                .fetchConfiguration(getBaseContext(), request)
                .compose(RxUtil.<WikiConfigurationResponse>errorToNull())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<WikiConfigurationResponse>() {
                    @Override
                    public void call(final WikiConfigurationResponse wikiConfigurationResponse) {
                        // The emitted response is ignored; prefetching reads its inputs from
                        // configHelper.
                        prefetchHomeData();
                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * A configured home module selects the feed prefetch; without one, curated content is
     * prefetched.
     */
    private void prefetchHomeData() {
        WikiData wikiData = configHelper.getWikiData();
        HomeModule homeModule = configHelper.getHomeModule();

        if (homeModule != null) {
            prefetchHomeFeed(wikiData.getId(), homeModule);
        } else {
            prefetchHomeCuratedContent(wikiData);
        }
    }

    private void prefetchHomeFeed(final int siteId, @NotNull HomeModule homeModule) {
        WikiConfigurationResponse.FeedData feedData =
                homeModule.getFeedDataForSiteId(siteId);

        // With no feed data for this site id, neither the feed nor the feed ad is prefetched.
        if (feedData != null) {
            feedRepository.get().preFetch(feedData.getContentId());
            // start loading Home Feed Ad
            AdsProviderFactory.getHomeFeedAdsProvider(this);
        }
    }

    private void prefetchHomeCuratedContent(@NotNull WikiData wikiData) {
        // start loading Home Categories Ad
        AdsProviderFactory.getHomeCategoryAdsProvider(this);

        // Raw Observables, so both requests are composed and subscribed without a value type.
        Observable curated = new CuratedContentRequest(wikiData.getDomain())
                .callObservable();
        Observable fandom = new FandomRequest().callObservable();

        // concat subscribes to the fandom request only after the curated request completes;
        // subscribe() with no arguments drops every emitted value, so both requests run only for
        // their side effects.
        Subscription subscription = Observable.concat(
                curated.compose(RxUtil.errorToNull()),
                fandom.compose(RxUtil.errorToNull()))
                .subscribeOn(Schedulers.io())
                .subscribe();

        subscriptions.add(subscription);
    }

    private void bindViews() {
        specialPromoImage = findViewById(R.id.special_promo_image);
        splash = findViewById(R.id.splash);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear() unsubscribes everything added so far while leaving the composite reusable.
        subscriptions.clear();
    }

    /**
     * Shared by the first-launch path and the presenter's close stream; it starts home and
     * finishes the splash.
     */
    private Action1<Void> closeSplash() {
        return new Action1<Void>() {
            @Override
            public void call(final Void aVoid) {
                Intent intent = HomeWikiActivity.getAppLaunchedIntent(getBaseContext());
                startActivity(intent);
                SplashActivity.this.finish();
            }
        };
    }

    private Action1<Void> showImage() {
        return new Action1<Void>() {
            @Override
            public void call(final Void aVoid) {
                // Runs only after the listener below reports the image ready, so the container
                // appears with the image already in place.
                Animation animation = AnimationUtils.loadAnimation(getBaseContext(),
                        R.anim.long_fade_in);
                splash.setVisibility(View.VISIBLE);
                splash.startAnimation(animation);
            }
        };
    }

    private Action1<SplashPresenter.ImageWithSize> loadImageAndNotifyPresenter(final SplashPresenter presenter) {
        return new Action1<SplashPresenter.ImageWithSize>() {
            @Override
            public void call(final SplashPresenter.ImageWithSize imageWithSize) {
                // The override size is the one the presenter computed from the screen metrics.
                Glide.with(getBaseContext())
                        .load(imageWithSize.getImageFile())
                        .override(imageWithSize.getWidth(), imageWithSize.getHeight())
                        .listener(getImageRequestListener(presenter))
                        .into(specialPromoImage);
            }
        };
    }

    /**
     * Both callbacks return false, so Glide still puts the result into the ImageView itself; on
     * failure the presenter is never notified and showImage does not run.
     */
    private RequestListener<File, GlideDrawable> getImageRequestListener(final SplashPresenter splashPresenter) {
        return new RequestListener<File, GlideDrawable>() {
            @Override
            public boolean onException(final Exception e,
                                       final File model,
                                       Target<GlideDrawable> target,
                                       final boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(final GlideDrawable resource,
                                           final File model,
                                           Target<GlideDrawable> target,
                                           final boolean isFromMemoryCache,
                                           final boolean isFirstResource) {
                // Emitting here drives imageLoadedObservable, which runs showImage.
                splashPresenter.imageLoadedObserver().onNext(null);
                return false;
            }
        };
    }
}
