package app.image;

/**
 * The query an image load runs against the media store; ImageLoadContext only holds it.
 */
public interface ImageQuery {
}
