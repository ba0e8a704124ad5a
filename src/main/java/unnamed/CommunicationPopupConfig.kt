// Where the communication popups of a CommunicationPopupRepository are placed; written from its callers (the Koin binding passes DEFAULT).
package unnamed

enum class CommunicationPopupConfig { DEFAULT }
