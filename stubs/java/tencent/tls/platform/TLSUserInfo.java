// Stand-in for Tencent TLS (tencent.tls.platform): account sign-in needs Tencent's servers; only the members this app calls.
package tencent.tls.platform;

/**
 * TLS 登录用户
 */
public class TLSUserInfo {
    public String identifier;
    public String accountType;

    public TLSUserInfo() {
    }

    public TLSUserInfo(String identifier) {
        this.identifier = identifier;
    }
}
