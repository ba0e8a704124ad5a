/*
 * Empty contract; the implementation's loadImage is not declared here.
 */
package data.remote

interface RemoteImageRepository {

}
