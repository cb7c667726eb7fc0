/*
 * Unit tests for the signature checker and the key map parser. The test resource key file is
 * signed by its own key, so it serves as both the artifact and the key ring.
 */
package com.github.rennolix.checkpgpsignaturesplugin;

import static org.junit.Assert.*;

import com.github.rennolix.checkpgpsignaturesplugin.mapfile.*;
import com.github.rennolix.checkpgpsignaturesplugin.model.*;

import java.io.File;
import java.nio.file.*;

import org.apache.maven.artifact.*;
import org.apache.maven.artifact.handler.DefaultArtifactHandler;
import org.junit.Test;

public class CheckPGPSignaturesTest {
	static final String KEY_ID = "0xACA1609FC7523E85";
	static final File KEY = new File("src/test/resources/key.pgp"), SIGNATURE = new File(KEY + ".sig");
	
	@Test
	public void checksSignature() throws Exception {
		var checker = new BouncyCastleSignatureChecker();
		checker.checkArtifact(KEY, SIGNATURE, KEY, KEY_ID);
		// Checking the signature file against its own signature must fail, and so must a key id
		// that is absent from the ring.
		assertThrows(SignatureCheckFailedException.class, () -> checker.checkArtifact(SIGNATURE, SIGNATURE, KEY, KEY_ID));
		assertThrows(SignatureCheckFailedException.class, () -> checker.checkArtifact(KEY, SIGNATURE, KEY, "0x0123456789ABCDEF"));
	}
	
	@Test
	public void readsKeyMap() throws Exception {
		var keyMap = new KeyMapFile(keyMapFile("g:a:1 = " + KEY_ID + "\n\ng:b:1 = skip"));
		assertEquals(KEY_ID, keyMap.resolveKeyIdFor(artifact("a")));
		assertFalse(keyMap.isVerificationSkipped(artifact("a")));
		assertTrue(keyMap.isVerificationSkipped(artifact("b")));
		// An unmapped artifact throws rather than counting as not skipped.
		assertThrows(MissingKeyMappingException.class, () -> keyMap.isVerificationSkipped(artifact("c")));
		assertThrows(InvalidPGPKeyIdException.class, () -> new KeyMapFile(keyMapFile("g:a:1 = 0xaca1609fc7523e85")));
		assertThrows(MissingKeyMapFileException.class, () -> new KeyMapFile(new File("none")));
	}
	
	static File keyMapFile(String text) throws Exception {
		// Each call overwrites the same file under target.
		return Files.writeString(Path.of("target/keymap.list"), text).toFile();
	}
	
	static Artifact artifact(String artifactId) {
		// All test artifacts share group g and version 1, matching the g:a:1 style keys in the map
		// text.
		return new DefaultArtifact("g", artifactId, "1", null, "jar", null, new DefaultArtifactHandler());
	}
}
