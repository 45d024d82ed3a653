/*
 * Checks that UtilsApiSignOld.toFieldMap turns an object's fields into a map in name order that
 * leaves out null fields, and that generateSign hashes that map together with the timestamp.
 */
package com.fenrotia.mobapad.newPro.utils

import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** The request signature that the API checks: sorted data fields and the timestamp, SHA-256. */
class UtilsApiSignOldTest {

    class Login {
        var password = "secret"
        var mobile = "13800000000"
        var otp: String? = null
    }

    @Test
    fun signCoversSortedFieldsAndTimestamp() {
        val fields = UtilsApiSignOld.toFieldMap(Login())
        assertEquals(listOf("mobile", "password"), fields.keys.toList())
        // The expected value is built without the code under test: name=value pairs joined by &,
        // the timestamp last, then lower-case hex; 1700000001 must give a different sign.
        val expected = MessageDigest.getInstance("SHA-256")
            .digest("mobile=13800000000&password=secret&timestamp=1700000000".toByteArray())
            .joinToString("") { "%02x".format(it) }
        assertEquals(expected, UtilsApiSignOld.generateSign(fields, 1700000000))
        assertNotEquals(expected, UtilsApiSignOld.generateSign(fields, 1700000001))
    }
}
