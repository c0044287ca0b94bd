package action

/**
 * Local holding the [OverscrollConfiguration]; a new default configuration is created when none is provided.
 */
public val LocalOverscrollConfiguration: Oooo0o.Oooo_2<OverscrollConfiguration> =
    Oooo0o.Oooo_2<OverscrollConfiguration> { OverscrollConfiguration() }
