package unnamed;

public interface ResponseResult {
}
