package com.cydanix.library.ui.splash;

import java.io.File;

public interface ImageProvider {
    // The splash image, or null for none; called off the main thread.
    File getImageFile();
}
