package androidx.security.crypto

import com.google.crypto.tink.StreamingAead
import java.io.File

/** The file that holds the ciphertext; EncryptedFile keeps it package-private. */
val EncryptedFile.file: File
    get() = mFile

/** The cipher that EncryptedFile encrypts its file with; package-private in EncryptedFile. */
val EncryptedFile.streamingAead: StreamingAead
    get() = mStreamingAead
