/*
 * Unchecked wrapper that lets checked crypto and encoding failures propagate without throws
 * clauses.
 */
package com.selrivan;

public class CryptoException extends RuntimeException
{
    public CryptoException(Throwable cause) {
        super(cause);
    }
}
