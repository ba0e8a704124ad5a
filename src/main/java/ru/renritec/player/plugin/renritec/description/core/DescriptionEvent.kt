// Written from its callers (the description panel buttons' onEvent): an event the description hands to its features.
package ru.renritec.player.plugin.renritec.description.core

interface DescriptionEvent
