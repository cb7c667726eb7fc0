/*
 * Verifies a detached PGP signature over a file's full contents with Bouncy Castle: it takes the
 * first signature from the signature file, picks the public key with the given id from the key
 * ring file and feeds in the artifact's bytes. A false result and any thrown error both become
 * SignatureCheckFailedException.
 */
package com.github.rennolix.checkpgpsignaturesplugin;

import com.github.rennolix.checkpgpsignaturesplugin.interfaces.SignatureChecker;
import com.github.rennolix.checkpgpsignaturesplugin.model.SignatureCheckFailedException;

import java.io.*;
import java.nio.file.Files;

import org.bouncycastle.openpgp.*;
import org.bouncycastle.openpgp.bc.*;
import org.bouncycastle.openpgp.operator.bc.BcPGPContentVerifierBuilderProvider;

public class BouncyCastleSignatureChecker implements SignatureChecker {
	@Override
	public void checkArtifact(final File artifactFile, final File signatureFile, final File keyFile, final String keyId) throws SignatureCheckFailedException {
		try (InputStream signatureIn = PGPUtil.getDecoderStream(new FileInputStream(signatureFile));
				InputStream keyIn = PGPUtil.getDecoderStream(new FileInputStream(keyFile))) {
			PGPSignature signature = ((PGPSignatureList) new BcPGPObjectFactory(signatureIn).nextObject()).get(0);
			// The key id carries a two-character "0x" prefix that substring(2) drops; unsigned
			// parsing accepts ids with the top bit set, such as 0xACA1609FC7523E85.
			signature.init(new BcPGPContentVerifierBuilderProvider(), new BcPGPPublicKeyRingCollection(keyIn).getPublicKey(Long.parseUnsignedLong(keyId.substring(2), 16)));
			signature.update(Files.readAllBytes(artifactFile.toPath()));
			if (!signature.verify()) throw new SignatureCheckFailedException(artifactFile, null);
		} catch (IOException | PGPException | RuntimeException e) {
			throw new SignatureCheckFailedException(artifactFile, e);
		}
	}
}
