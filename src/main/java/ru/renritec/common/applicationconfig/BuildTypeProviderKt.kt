/*
 * Returns a provider fixed to the BuildType whose buildTypeName equals the given name, looked up
 * once at creation; no match makes first throw.
 */
@file:JvmName("BuildTypeProviderKt")

package ru.renritec.common.applicationconfig

public fun BuildTypeProvider(buildTypeName: String): BuildTypeProvider = object : BuildTypeProvider {

    private val buildType: BuildType = BuildType.values().first { it.buildTypeName == buildTypeName }

    override fun get(): BuildType = buildType
}
