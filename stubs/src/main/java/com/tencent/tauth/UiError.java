// Stand-in for the QQ SDK's error of a sign-in (only used as a type).
package com.tencent.tauth;

public class UiError {
}
