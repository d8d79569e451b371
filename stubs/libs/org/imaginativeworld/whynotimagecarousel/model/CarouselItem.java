// Stand-in for WhyNotImageCarousel's CarouselItem (library not served by any registry).
package org.imaginativeworld.whynotimagecarousel.model;

import java.util.Map;

public class CarouselItem {
    private final String imageUrl;
    private final String caption;
    private final Map<String, String> headers;

    public CarouselItem(String imageUrl, String caption, Map<String, String> headers) {
        this.imageUrl = imageUrl;
        this.caption = caption;
        this.headers = headers;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCaption() {
        return caption;
    }

    /**
     * The stub carousel never sends these with image requests, unlike the library.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }
}
