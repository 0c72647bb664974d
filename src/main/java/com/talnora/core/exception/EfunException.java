package com.talnora.core.exception;

/**
 * A configuration or argument the SDK cannot work without is missing.
 */
public class EfunException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked, so it can be thrown without a throws clause.
	 */
	public EfunException(String message) {
		super(message);
	}
}
