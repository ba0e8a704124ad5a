/*
 * TrustRootIndex that finds the trusted root for a certificate by reflectively calling a supplied
 * method on an X509TrustManager. findByIssuerAndSignature passes the certificate to that method
 * and returns the resulting TrustAnchor's trusted certificate. An exception thrown inside the
 * invoked method yields null, meaning no match, while an access failure becomes an AssertionError.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class ReflectiveTrustRootIndex implements okhttp3.internal.tls.TrustRootIndex {

	public final X509TrustManager trustManager;
	public final Method findMethod;

	public ReflectiveTrustRootIndex(X509TrustManager trustManager, Method findMethod) {
		// A null trust manager throws NullPointerException here; findMethod is stored unchecked.
		trustManager.getClass();
		this.trustManager = trustManager;
		this.findMethod = findMethod;
	}

	@Override
	public final X509Certificate findByIssuerAndSignature(X509Certificate cert) {
		try {
			Object trustAnchor = this.findMethod.invoke(this.trustManager, cert);
			// A null return from the method throws NullPointerException here; only
			// InvocationTargetException is turned into null.
			trustAnchor.getClass();
			return ((TrustAnchor) trustAnchor).getTrustedCert();
		} catch (IllegalAccessException e) {
			throw new AssertionError("unable to get issues and signature", e);
		} catch (InvocationTargetException e) {
			return null;
		}
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (other instanceof ReflectiveTrustRootIndex) {
			ReflectiveTrustRootIndex that = (ReflectiveTrustRootIndex) other;
			// Managers are compared with Objects2.areEqual and methods with equals, matching the
			// fields combined in hashCode.
			return Objects2.areEqual(this.trustManager, that.trustManager) && this.findMethod.equals(that.findMethod);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		int result = this.trustManager.hashCode();
		return (result * 31) + this.findMethod.hashCode();
	}

	@Override
	public final String toString() {
		return "CustomTrustRootIndex(trustManager=" + this.trustManager + ", findByIssuerAndSignatureMethod=" + this.findMethod + ")";
	}
}
