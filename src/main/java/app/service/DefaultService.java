/*
 * An immutable holder of one int kind, which is set once in the constructor.
 */
package app.service;

/**
 * The default service of the image loading context, picked by its kind.
 */
public final class DefaultService {
    public final int kind;

    public DefaultService(int kind) {
        this.kind = kind;
    }
}
