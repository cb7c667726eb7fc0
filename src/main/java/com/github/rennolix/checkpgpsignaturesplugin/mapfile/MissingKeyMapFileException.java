/*
 * Unchecked exception reporting that a key map file does not exist.
 */
package com.github.rennolix.checkpgpsignaturesplugin.mapfile;

import java.io.File;

public class MissingKeyMapFileException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	
	public MissingKeyMapFileException(final File keyMapFile) {
		// The absolute path shows where a relative file name was resolved.
		super("keyMapFile:" + keyMapFile.getAbsolutePath() + " does not exist");
	}
}
