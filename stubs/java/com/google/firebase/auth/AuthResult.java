// Stand-in for Firebase Authentication, which no registry serves (a sign-in service):
// the result of a sign-in.
package com.google.firebase.auth;

public class AuthResult {
}
