package base

/**
 * Base of the model classes that are passed in bundles and kept in caches, so they serialize
 * with java.io.Serializable.
 */
abstract class BaseModel : java.io.Serializable
