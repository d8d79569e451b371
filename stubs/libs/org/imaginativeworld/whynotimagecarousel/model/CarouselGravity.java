// Stand-in for WhyNotImageCarousel's CarouselGravity (library not served by any registry).
package org.imaginativeworld.whynotimagecarousel.model;

public enum CarouselGravity { START, CENTER }
