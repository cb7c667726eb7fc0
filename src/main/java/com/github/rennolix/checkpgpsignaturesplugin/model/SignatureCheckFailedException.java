/*
 * Checked exception naming the artifact whose signature failed; the cause is null when
 * verification simply returned false.
 */
package com.github.rennolix.checkpgpsignaturesplugin.model;

import java.io.File;

public class SignatureCheckFailedException extends Exception {
	private static final long serialVersionUID = 1L;
	
	public SignatureCheckFailedException(final File artifactFile, final Throwable cause) {
		super("PGP signature check failed for:" + artifactFile, cause);
	}
}
