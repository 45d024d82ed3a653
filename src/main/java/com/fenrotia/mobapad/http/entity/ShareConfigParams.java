/*
 * Empty class with no fields, methods or declared constructor.
 */
package com.fenrotia.mobapad.http.entity;

public class ShareConfigParams {
}
