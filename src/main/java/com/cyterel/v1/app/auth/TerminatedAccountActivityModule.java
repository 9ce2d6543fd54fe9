/*
 * Extends the auth activity graph so TerminatedAccountActivity can be injected.
 */
package com.cyterel.v1.app.auth;

@dagger.Module(
injects = {
        TerminatedAccountActivity.class
},
addsTo = AuthActivityModule.class)
public class TerminatedAccountActivityModule {

}
