package unnamed;

public interface Converter {
    g25 convert(ConversionInput input);
}
