/*
 * Unchecked exception for a key id that does not match the given pattern.
 */
package com.github.rennolix.checkpgpsignaturesplugin.model;

import java.util.regex.Pattern;

public class InvalidPGPKeyIdException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	
	public InvalidPGPKeyIdException(final String keyId, final Pattern keyIdPattern) {
		// pattern() adds the regex source text, so the message states the expected form.
		super("Bad keyId:" + keyId + " must match:" + keyIdPattern.pattern());
	}
}
