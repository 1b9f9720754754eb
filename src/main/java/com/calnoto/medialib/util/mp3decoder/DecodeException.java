package com.calnoto.medialib.util.mp3decoder;

/**
 * Exception class used to report decoding errors.
 * 
 */
public class DecodeException extends RuntimeException {

	private static final long serialVersionUID = 723241815945733625L;

	/**
	 * Unchecked, so decoder code can throw it without a throws clause.
	 */
	public DecodeException() {
		super("Mp3 decode error!");
	}

	public DecodeException(String message) {
		super(message);
	}
}
