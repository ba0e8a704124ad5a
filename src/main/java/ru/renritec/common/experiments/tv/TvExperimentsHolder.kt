package ru.renritec.common.experiments.tv

import ru.renritec.common.experiments.core.ExperimentsHolder

/**
 * Заглушка ExperimentsHolder для ТВ, не содержащая экспериментов
 */
class TvExperimentsHolder : ExperimentsHolder
