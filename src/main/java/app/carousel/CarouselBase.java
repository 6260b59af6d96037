/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.carousel;

public abstract class CarouselBase {
	
}
