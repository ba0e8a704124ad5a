package ru.renritec.mutliplatform.core.localstorage.preferences.encrypted

class EncryptedDataStoreOptions internal constructor() {
    /**
     * Associated data will be used to encrypt and decrypt data for [StreamingAead].
     */
    var associatedData: ByteArray? = null
        /**
         * No setter exists in this class, so it stays null and the file name is used.
         */
        private set
}
