/*
 * Turns log lines into prefixed entries, either AES-256-GCM encrypted or plain, and supplies a
 * session header that carries the AES key wrapped with an RSA-OAEP public key read from the app
 * assets. The first encrypt call creates the session state under the object lock, and every later
 * call reuses that key and header. Each entry carries the header until the caller marks it written
 * through markSessionHeaderWritten, or whenever forceHeader is set. If key setup throws, the
 * session becomes Unavailable and messages are emitted with the PLAIN prefix instead.
 */
package com.fenrotia.mobapad.newPro.utils

import android.content.Context
import android.util.Base64
import android.util.Log
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

object LogEncryptManager {
    /**
     * Holds one prefixed message plus the header text, which is null once the header has been
     * marked written and forceHeader was false.
     */
    data class EncryptedLogEntry(
        val message: String,
        val sessionHeader: String?
    )

    /**
     * Both variants share the header and a mutable written flag, so encrypt and
     * markSessionHeaderWritten treat them alike; only Ready holds a key.
     */
    sealed interface SessionState {
        val sessionHeader: String
        var isHeaderWritten: Boolean

        data class Ready(
            val aesKey: SecretKey,
            override val sessionHeader: String,
            override var isHeaderWritten: Boolean = false
        ) : SessionState

        data class Unavailable(
            override val sessionHeader: String,
            override var isHeaderWritten: Boolean = false
        ) : SessionState
    }

    /**
     * Assigned only in encrypt while still null, so all later entries reuse the same key and
     * header.
     */
    private var sessionState: SessionState? = null
    private val secureRandom = SecureRandom()

    @Synchronized
    fun encrypt(context: Context, msg: String, forceHeader: Boolean): EncryptedLogEntry {
        // Creation happens inside the synchronized method, so concurrent first calls still produce
        // a single session.
        val state = sessionState ?: createSessionState(context.applicationContext).also {
            sessionState = it
        }

        // A Ready session can still emit PLAIN lines, because encryptMessage falls back one
        // message at a time.
        val encryptedMessage = when (state) {
            is SessionState.Ready -> encryptMessage(state.aesKey, msg)
            is SessionState.Unavailable -> PLAIN_MESSAGE_PREFIX + msg
        }
        val sessionHeader = state.sessionHeader
        // With forceHeader false, every call returns the header until the flag is set; two calls
        // made before marking both get it.
        val writeHeader = forceHeader || !state.isHeaderWritten

        // 仅在需要写入 session 头时才返回头部文本
        return EncryptedLogEntry(
            message = encryptedMessage,
            sessionHeader = sessionHeader.takeIf { writeHeader }
        )
    }

    @Synchronized
    fun markSessionHeaderWritten() {
        // Does nothing before the first encrypt call, because sessionState is still null then.
        sessionState?.isHeaderWritten = true
    }

    fun createSessionState(context: Context): SessionState {
        val now = Date()
        // Both strings are formatted from one Date, so the compact id and the readable time always
        // match.
        val compactSessionId = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(now)
        val timeText = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now)

        // 每次创建 Session 都生成全新 AES key，
        // 再用 assets/log_public_key.pem 中的公钥加密这个 AES key。
        return try {
            // Any exception from key generation, asset reading, PEM decoding or RSA setup ends up
            // in the catch below.
            val keyGenerator = KeyGenerator.getInstance(AES_ALGORITHM).apply {
                init(AES_KEY_SIZE_BITS, secureRandom)
            }
            val aesKey = keyGenerator.generateKey()
            val encryptedAesKeyBase64 = encryptAesKeyWithRsa(
                context = context,
                rawAesKey = aesKey.encoded
            )

            SessionState.Ready(
                aesKey = aesKey,
                sessionHeader = buildSessionHeader(
                    compactSessionId = compactSessionId,
                    timeText = timeText,
                    encryptedAesKeyBase64 = encryptedAesKeyBase64
                )
            )
        } catch (exception: Exception) {
            // 初始化失败时降级为 PLAIN 格式。
            Log.e(TAG, "\u521d\u59cb\u5316\u65e5\u5fd7\u52a0\u5bc6 Session \u5931\u8d25\uff0c\u672c\u8fdb\u7a0b\u5c06\u4ee5 PLAIN \u683c\u5f0f\u4fdd\u5b58 msg", exception)
            SessionState.Unavailable(
                sessionHeader = buildUnavailableSessionHeader(
                    compactSessionId = compactSessionId,
                    timeText = timeText
                )
            )
        }
    }

    fun encryptAesKeyWithRsa(
        context: Context,
        rawAesKey: ByteArray
    ): String {
        // Throws if the asset is missing, and createSessionState turns that into the Unavailable
        // state.
        val pemText = context.assets.open(LOG_PUBLIC_KEY_ASSET_NAME)
            .bufferedReader(Charsets.UTF_8)
            .use { it.readText() }

        // assets 里保存的是 PEM 包装格式，这里只剥离 BEGIN/END 标记和可能存在的换行空白，
        // 剩下的 Base64 才是 X.509 DER 公钥。
        val normalizedBase64 = pemText
            .replace(PEM_BEGIN_MARKER, "")
            .replace(PEM_END_MARKER, "")
            .replace(Regex("\\s"), "")

        val decodedKeyBytes = Base64.decode(normalizedBase64, Base64.DEFAULT)
        val publicKey = KeyFactory.getInstance(RSA_ALGORITHM)
            .generatePublic(X509EncodedKeySpec(decodedKeyBytes))

        val oaepCipher = Cipher.getInstance(RSA_TRANSFORMATION).apply {
            // The explicit spec fixes the MGF1 digest to SHA-256 too, instead of leaving it to the
            // provider default, so the side that decrypts must use SHA-256 for both the OAEP
            // digest and MGF1.
            init(
                Cipher.ENCRYPT_MODE,
                publicKey,
                OAEPParameterSpec(
                    OAEP_DIGEST_ALGORITHM,
                    OAEP_MGF_ALGORITHM,
                    MGF1ParameterSpec.SHA256,
                    PSource.PSpecified.DEFAULT
                )
            )
        }
        // For a 2048-bit key, for example, the output is 256 bytes, which gives 344 Base64
        // characters; NO_WRAP keeps them on the single header line.
        return Base64.encodeToString(oaepCipher.doFinal(rawAesKey), Base64.NO_WRAP)
    }

    fun encryptMessage(
        aesKey: SecretKey,
        plainMessage: String
    ): String {
        return try {
            // Every message needs a fresh random IV because one key encrypts every entry, and
            // reusing an IV under GCM breaks its confidentiality and integrity.
            val iv = ByteArray(AES_GCM_IV_SIZE_BYTES)
            secureRandom.nextBytes(iv)

            val cipher = Cipher.getInstance(AES_TRANSFORMATION).apply {
                init(
                    Cipher.ENCRYPT_MODE,
                    aesKey,
                    GCMParameterSpec(AES_GCM_TAG_SIZE_BITS, iv)
                )
            }

            // AES-GCM 输出末尾天然就带 16 字节 Tag，因此最终密文格式为：
            // IV(12B) + CipherText + Tag(16B)，然后整体做一次 Base64。
            val cipherTextWithTag = cipher.doFinal(plainMessage.toByteArray(StandardCharsets.UTF_8))
            // For a 5-byte UTF-8 message, the payload is 12 + 5 + 16 = 33 bytes, which becomes 44
            // Base64 characters after ENC1:.
            val payload = ByteArray(iv.size + cipherTextWithTag.size)
            System.arraycopy(iv, 0, payload, 0, iv.size)
            System.arraycopy(cipherTextWithTag, 0, payload, iv.size, cipherTextWithTag.size)

            ENCRYPTED_MESSAGE_PREFIX + Base64.encodeToString(payload, Base64.NO_WRAP)
        } catch (exception: Exception) {
            // 单条日志加密失败时直接把原文写成 PLAIN 格式。
            Log.e(TAG, "\u5355\u6761\u65e5\u5fd7 msg \u52a0\u5bc6\u5931\u8d25\uff0c\u6309\u7ea6\u5b9a\u4f7f\u7528 PLAIN \u683c\u5f0f\u4fdd\u5b58", exception)
            PLAIN_MESSAGE_PREFIX + plainMessage
        }
    }

    /**
     * Produces four lines with no trailing newline: the separator, #SESSION=id, #TIME=time and
     * #AES_KEY_RSA=wrapped key.
     */
    fun buildSessionHeader(
        compactSessionId: String,
        timeText: String,
        encryptedAesKeyBase64: String
    ): String {
        return buildString {
            append(SESSION_BLOCK_SEPARATOR)
            append('\n')
            append(SESSION_TAG)
            append('=')
            append(compactSessionId)
            append('\n')
            append(TIME_TAG)
            append('=')
            append(timeText)
            append('\n')
            append(AES_KEY_TAG)
            append('=')
            append(encryptedAesKeyBase64)
        }
    }

    /**
     * Same layout as buildSessionHeader, but the last line is #ENCRYPTION=UNAVAILABLE, so no key
     * line appears.
     */
    fun buildUnavailableSessionHeader(
        compactSessionId: String,
        timeText: String
    ): String {
        return buildString {
            append(SESSION_BLOCK_SEPARATOR)
            append('\n')
            append(SESSION_TAG)
            append('=')
            append(compactSessionId)
            append('\n')
            append(TIME_TAG)
            append('=')
            append(timeText)
            append('\n')
            append(ENCRYPTION_TAG)
            append('=')
            append(UNAVAILABLE_ENCRYPTION_VALUE)
        }
    }

    private const val TAG = "LogEncryptManager"
    private const val LOG_PUBLIC_KEY_ASSET_NAME = "log_public_key.pem"

    private const val RSA_ALGORITHM = "RSA"
    private const val RSA_TRANSFORMATION = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"
    private const val OAEP_DIGEST_ALGORITHM = "SHA-256"
    private const val OAEP_MGF_ALGORITHM = "MGF1"

    private const val AES_ALGORITHM = "AES"
    private const val AES_TRANSFORMATION = "AES/GCM/NoPadding"
    private const val AES_KEY_SIZE_BITS = 256
    private const val AES_GCM_IV_SIZE_BYTES = 12
    private const val AES_GCM_TAG_SIZE_BITS = 128

    /**
     * These prefixes mark each stored message as encrypted or plain, whatever the session header
     * says.
     */
    private const val ENCRYPTED_MESSAGE_PREFIX = "ENC1:"
    private const val PLAIN_MESSAGE_PREFIX = "PLAIN:"

    private const val SESSION_BLOCK_SEPARATOR = "===================="
    private const val SESSION_TAG = "#SESSION"
    private const val TIME_TAG = "#TIME"
    private const val AES_KEY_TAG = "#AES_KEY_RSA"
    private const val ENCRYPTION_TAG = "#ENCRYPTION"
    private const val UNAVAILABLE_ENCRYPTION_VALUE = "UNAVAILABLE"

    private const val PEM_BEGIN_MARKER = "-----BEGIN PUBLIC KEY-----"
    private const val PEM_END_MARKER = "-----END PUBLIC KEY-----"
}
