/*
 * Drives the splash with Rx: loadImage gets the image file on the IO scheduler and delivers it
 * with the screen size on the main scheduler. The view reports the shown image through
 * imageLoadedObserver, and closeSplashObservable emits once when the splash should go. Subscribe
 * to that before the image can be reported.
 */
package com.cydanix.library.ui.splash;

import com.cydanix.singlewikia.ui.splash.ScreenDataProvider;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Func0;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

// Closes the splash 2 s after its image shows, at once without one, or after 6 s in all.
public class SplashPresenter {
    private final ScreenDataProvider screenDataProvider;
    /**
     * A PublishSubject drops items sent before closeSplash is subscribed; a report lost that way
     * leaves only the 6 s timeout to close the splash.
     */
    private final PublishSubject<Void> imageLoaded = PublishSubject.create();
    // Keeps its item for a late subscriber.
    private final BehaviorSubject<Void> noImage = BehaviorSubject.create();
    private final Observable<ImageWithSize> loadImage;
    private final Observable<Void> closeSplash;

    public SplashPresenter(final ImageProvider imageProvider, ScreenDataProvider screenDataProvider,
                           Scheduler ioScheduler, Scheduler mainScheduler) {
        this.screenDataProvider = screenDataProvider;
        // defer asks the provider at each subscription, not at construction.
        loadImage = Observable.defer(new Func0<Observable<ImageWithSize>>() {
            @Override
            public Observable<ImageWithSize> call() {
                File file = imageProvider.getImageFile();
                if (file == null) {
                    // Closes the splash at once; loadImage then completes empty.
                    noImage.onNext(null);
                    return Observable.empty();
                }
                return Observable.just(new ImageWithSize(file));
            }
        }).subscribeOn(ioScheduler).observeOn(mainScheduler);
        // Traced: an image shown at 1 s closes the splash at 3 s, and no file closes it at once.
        // An image shown at 5 s loses to the 6 s timeout, whose just(null) beats the delayed 7 s
        // item. first() keeps only the earliest item.
        closeSplash = imageLoaded.delay(2, TimeUnit.SECONDS, mainScheduler)
                .mergeWith(noImage)
                .timeout(6, TimeUnit.SECONDS, Observable.<Void>just(null), mainScheduler)
                .first()
                .observeOn(mainScheduler);
    }

    public Observable<ImageWithSize> loadImage() {
        return loadImage;
    }

    public Observer<Void> imageLoadedObserver() {
        return imageLoaded;
    }

    public Observable<Void> imageLoadedObservable() {
        return imageLoaded;
    }

    public Observable<Void> closeSplashObservable() {
        return closeSplash;
    }

    // Sized to the screen: Glide fits the image in, keeping its aspect ratio.
    public class ImageWithSize {
        private final File imageFile;

        ImageWithSize(File imageFile) {
            this.imageFile = imageFile;
        }

        public File getImageFile() {
            return imageFile;
        }

        public int getWidth() {
            return screenDataProvider.getWidth();
        }

        public int getHeight() {
            return screenDataProvider.getHeight();
        }
    }
}
