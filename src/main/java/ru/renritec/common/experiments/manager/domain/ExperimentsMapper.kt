package ru.renritec.common.experiments.manager.domain

import ru.renritec.common.experiments.core.ExperimentsHolder
import ru.renritec.common.experiments.manager.data.ExperimentsResponse

/**
 * Класс, отвечающий за преобразование данных из формата [ExperimentsResponse] (ответ от Experiments сервиса)
 * в формат [ExperimentsHolder] (необходимые результаты для экспериментов)
 */
public interface ExperimentsMapper {

    /**
     * Преобразовать [ExperimentsResponse] в [ExperimentsHolder]
     *
     * Если [experimentsResponse] равен `null` или нет данных об эксперименте с сервера
     * - используются дефолтные параметры (можно узнать в каждом [ExperimentData.defaultParameters])
     */
    public fun map(
        experimentsResponse: ExperimentsResponse?,
    ): ExperimentsHolder
}
