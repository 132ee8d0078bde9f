/*
 * Stand-in for the Tencent QQ Open SDK's UiError (not served): the error a QQ share reports.
 */
package com.tencent.tauth;

public class UiError {
}
