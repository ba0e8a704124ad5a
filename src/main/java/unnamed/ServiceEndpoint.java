package unnamed;

/**
 * Maps each backend service to seven base addresses, one per environment slot: dev, vip, prod, qa,
 * aq, qaq and aqa. A constant's slots are fixed when it is created, and each getter returns one
 * slot unchanged. Choosing which slot to read is left to callers, because the enum holds no
 * current environment and no fallback between slots. Several constants reuse their dev value in
 * slots that have no dedicated host.
 */
public enum ServiceEndpoint {
    LOG(
        "https://log.videohost-dev.example/",
        "https://log.videohost-vip.example/",
        "https://log.videohost.example/",
        "https://log.videohost-dev.example/",
        "https://log.videohost-dev.example/",
        "https://log.videohost-dev.example/",
        "https://log.videohost-dev.example/"
    ),
    /**
     * Unlike LOG, CLUB and UPLOAD, GOYA's vip slot holds the same value as its prod slot.
     */
    GOYA(
        "https://goya.videohost-dev.example/",
        "https://goya.videohost.example/",
        "https://goya.videohost.example/",
        "https://goya.videohost-dev.example/",
        "https://goya.videohost-dev.example/",
        "https://goya.videohost-dev.example/",
        "https://goya.videohost-dev.example/"
    ),
    CLUB(
        "https://club.videohost-dev.example/",
        "https://club.videohost-vip.example/",
        "https://club.videohost.example/",
        "https://club.videohost-dev.example/",
        "https://club.videohost-dev.example/",
        "https://club.videohost-dev.example/",
        "https://club.videohost-dev.example/"
    ),
    UPLOAD(
        "https://u.videohost-dev.example/",
        "https://u.videohost-vip.example/",
        "https://u.videohost.example/",
        "https://u.videohost-dev.example/",
        "https://u.videohost-dev.example/",
        "https://u.videohost-dev.example/",
        "https://u.videohost-dev.example/"
    ),
    /**
     * Only RENRITEC has distinct hosts in the qa, aq, qaq and aqa slots. The other constants reuse
     * their dev host there.
     */
    RENRITEC(
        "https://videohost-dev.example/",
        "https://videohost-vip.example/",
        "https://videohost.example/",
        "https://qa.videohost.example/",
        "https://aq.videohost.example/",
        "https://qaq.videohost.example/",
        "https://aqa.videohost.example/"
    ),

    /**
     * EXPERIMENTS repeats its dev value in the vip slot as well. Only its prod slot differs.
     */
    EXPERIMENTS(
        "https://experiments-provider.videohost-dev.example/",
        "https://experiments-provider.videohost-dev.example/",
        "https://videohost.example/",
        "https://experiments-provider.videohost-dev.example/",
        "https://experiments-provider.videohost-dev.example/",
        "https://experiments-provider.videohost-dev.example/",
        "https://experiments-provider.videohost-dev.example/");

    private final String dev;
    private final String vip;
    private final String prod;

    private final String qa;
    private final String aq;

    private final String qaq;
    private final String aqa;

    /**
     * The arguments are positional. Each constant must list them in exactly this order, or a value
     * lands in the wrong environment slot without any error.
     */
    ServiceEndpoint(String dev, String vip, String prod, String qa, String aq, String qaq, String aqa) {
        this.dev = dev;
        this.vip = vip;
        this.prod = prod;
        this.qa = qa;
        this.aq = aq;
        this.qaq = qaq;
        this.aqa = aqa;
    }

    /**
     * Every getter returns its stored slot as is. None of them derives one slot from another, so
     * an empty or repeated value is returned unchanged.
     */
    public final String getAq() {
        return this.aq;
    }

    public final String getAqa() {
        return this.aqa;
    }

    public final String getDev() {
        return this.dev;
    }

    public final String getProd() {
        return this.prod;
    }

    public final String getQa() {
        return this.qa;
    }

    public final String getQaq() {
        return this.qaq;
    }

    public final String getVip() {
        return this.vip;
    }
}
