/*
 * Cleans a presented certificate chain into a path that ends at a certificate trustRootIndex
 * trusts. clean copies the presented chain into a deque and keeps extending a result list from its
 * last certificate. At each step it first asks trustRootIndex for a trusted issuer, and only when
 * there is none does it search the remaining presented certificates for a signer. It returns once
 * a trusted self-signed certificate verifies, or when no further signer exists after a trusted one
 * was found, and otherwise throws SSLPeerUnverifiedException. equals and hashCode depend only on
 * trustRootIndex.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.TrustRootIndex;

public final class BasicCertificateChainCleaner extends CertificateChainCleaner {
    public final TrustRootIndex trustRootIndex;

    public BasicCertificateChainCleaner(TrustRootIndex trustRootIndex) {
        trustRootIndex.getClass();
        this.trustRootIndex = trustRootIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof BasicCertificateChainCleaner) && Intrinsics.areEqual(((BasicCertificateChainCleaner) obj).trustRootIndex, this.trustRootIndex));
    }

    @Override
    public final int hashCode() {
        return this.trustRootIndex.hashCode();
    }

    /**
     * Builds a chain from the leaf, which is the first presented certificate, toward a certificate
     * that trustRootIndex reports as trusted. An empty chain makes removeFirst throw, and that exception is
     * rethrown unchanged.
     */
    @Override
    public final List clean(List chain, String hostname) {
        try {
            chain.getClass();
            hostname.getClass();
            ArrayDeque arrayDeque = new ArrayDeque((Collection) chain);
            ArrayList arrayList = new ArrayList();
            Object removeFirst = arrayDeque.removeFirst();
            removeFirst.getClass();
            arrayList.add((X509Certificate) removeFirst);
            boolean foundTrusted = false;
            // Each pass adds at most one certificate, and nine passes without a return end in the
            // too-long failure below.
            for (int i = 0; i < 9; i++) {
                X509Certificate x509Certificate = (X509Certificate) arrayList.get(arrayList.size() - 1);
                X509Certificate trustedCert = this.trustRootIndex.findByIssuerAndSignature(x509Certificate);
                if (trustedCert != null) {
                    // A leaf that is itself the trusted certificate is not added a second time, so
                    // a one-element result stays one element.
                    if (arrayList.size() > 1 || !x509Certificate.equals(trustedCert)) {
                        arrayList.add(trustedCert);
                    }
                    // Only a trusted certificate whose issuer equals its subject and whose
                    // self-signature verifies ends the chain; a failed verification falls through
                    // and the loop keeps looking for its issuer.
                    if (Intrinsics.areEqual(trustedCert.getIssuerDN(), trustedCert.getSubjectDN())) {
                        try {
                            trustedCert.verify(trustedCert.getPublicKey());
                            return arrayList;
                        } catch (GeneralSecurityException e) {
                        }
                    }
                    // Marks that a trusted certificate is already in the list, so running out of
                    // presented signers later returns the list instead of failing.
                    foundTrusted = true;
                } else {
                    Iterator it = arrayDeque.iterator();
                    it.getClass();
                    while (true) {
                        if (!it.hasNext()) {
                            if (foundTrusted) {
                                return arrayList;
                            }
                            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + x509Certificate);
                        }
                        Object next = it.next();
                        next.getClass();
                        X509Certificate x509Certificate2 = (X509Certificate) next;
                        // getBasicConstraints gives -1 for a non-CA certificate, so such a
                        // certificate is never accepted; for a CA it must allow at least the
                        // number of certificates below it. Example: with a leaf and one
                        // intermediate in the list (size 2), the candidate needs a path length of
                        // 1 or more.
                        if (Intrinsics.areEqual(x509Certificate.getIssuerDN(), x509Certificate2.getSubjectDN())
                                && x509Certificate2.getBasicConstraints() >= arrayList.size() - 1) {
                            try {
                                x509Certificate.verify(x509Certificate2.getPublicKey());
                                // Removing the accepted signer from the deque keeps it from being
                                // matched again on a later pass.
                                it.remove();
                                arrayList.add(x509Certificate2);
                                break;
                            } catch (GeneralSecurityException e) {
                            }
                        }
                    }
                }
            }
            throw new SSLPeerUnverifiedException("Certificate chain too long: ".concat(String.valueOf(arrayList)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged, since the overridden method declares none.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
