/*
 * Parameter spec for the Java security APIs, constructed from a byte array.
 */
package app.crypto;

import java.security.spec.AlgorithmParameterSpec;

public final class ByteParameterSpec implements AlgorithmParameterSpec {
    public ByteParameterSpec(byte[] bytes) {
        arrays.ByteArrays.copy(bytes);
    }
}
