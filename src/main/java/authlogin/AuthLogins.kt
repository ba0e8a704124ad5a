// Written from its caller (the phone RuPassFragment): the decoded logins the sign-in may be opened with.
package authlogin

/** A decoded access-token login. */
interface AccessTokenLogin

/** A decoded previous login. */
interface PreviousLogin
