package com.cydanix.api.vignette;

// A URL of the image server, which scales the image to a size appended to the URL.
public class Vignette {
    private final String url;

    public Vignette(String url) {
        this.url = url;
    }

    public static boolean isVignette(String url) {
        return url != null && url.contains("/vignette/");
    }

    public Vignette size(int width, int height) {
        return new Vignette(url + "/size/" + width + "x" + height);
    }

    public String getUrl() {
        return url;
    }
}
