/*
 * Fluent builder contract: every method other than build returns a ConfigBuilder, so settings such
 * as items, filter, limit, sort, options, headers, policy and format can be chained before build
 * produces a FunctionSignature.
 */
package unnamed;

import java.util.List;

public interface ConfigBuilder {
    public ConfigBuilder withItems(List items);

    FunctionSignature build();

    ConfigBuilder withFilter(ServiceTask filter);

    ConfigBuilder withLimit(int limit);

    ConfigBuilder withSort(ReceiverParameter sort);

    ConfigBuilder clear2();

    ConfigBuilder withOptions(TypeSet options);

    ConfigBuilder reset();

    ConfigBuilder withHeaders(Modality headers);

    ConfigBuilder disable();

    ConfigBuilder enable();

    ConfigBuilder withCallback(Context2 callback);

    ConfigBuilder normalize();

    ConfigBuilder withDefaults();

    ConfigBuilder withPolicy(SimpleType2 policy);

    ConfigBuilder withFormat(ItemName format);

    ConfigBuilder unlock();
}
