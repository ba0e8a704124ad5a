/*
 * Resolves BackendPath and GidPath values to path strings.
 */
package ru.ralveto.sdk.datalayer

interface IPathProvider {

  public fun getPath(path: BackendPath): String

  public fun getPath(path: GidPath): String
}
