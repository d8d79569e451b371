// Stand-in for WhyNotImageCarousel's CarouselType (library not served by any registry).
package org.imaginativeworld.whynotimagecarousel.model;

public enum CarouselType { BLOCK, SHOWCASE }
