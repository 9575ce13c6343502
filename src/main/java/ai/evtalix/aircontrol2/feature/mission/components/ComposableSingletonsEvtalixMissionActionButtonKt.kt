/*
 * Holds twelve shared composable lambdas, lambda-1 through lambda-12, each built once when the
 * object is first used and then returned as the same instance on every read. Each property passes
 * composableLambdaInstance a numeric key, the flag false and one of the
 * ComposableSingletonsEvtalixMissionActionButtonKt objects that does the drawing. The result is
 * cast to a plain Function2 of Composer and Int. The target numbering does not follow the property
 * numbering: lambda-1 uses Kt1, lambda-2 to lambda-6 use Kt5 to Kt9, lambda-7 to lambda-9 use Kt10
 * to Kt12, and lambda-10 to lambda-12 use Kt2 to Kt4. For lambda-2 to lambda-6 the key equals the
 * traceEventStart id inside the target, for example -1178322335 for lambda-2 and Kt5, so a changed
 * key must change in both places.
 */
package ai.evtalix.aircontrol2.feature.mission.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:property-naming", "UNCHECKED_CAST")
internal object `ComposableSingletons$EvtalixMissionActionButtonKt` {
    /**
     * Lambda-1: ComposableSingleton: EvtalixMissionActionButton.kt
     * ai.evtalix.aircontrol2.feature.mission
     *   .components#ComposableSingletons$EvtalixMissionActionButtonKt
     */
    internal val `lambda-1`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1006280060,
            false,
            ComposableSingletonsEvtalixMissionActionButtonKt1,
        ) as Function2<Composer, Int, Unit>

    /**
     * Lambda-2: ComposableSingleton: EvtalixMissionActionButton.kt (83)
     * ai.evtalix.aircontrol2.feature.mission
     *   .components#ComposableSingletons$EvtalixMissionActionButtonKt
     */
    internal val `lambda-2`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1178322335,
            false,
            ComposableSingletonsEvtalixMissionActionButtonKt5,
        ) as Function2<Composer, Int, Unit>

    /**
     * Lambda-3: ComposableSingleton: EvtalixMissionActionButton.kt (94)
     * ai.evtalix.aircontrol2.feature.mission
     *   .components#ComposableSingletons$EvtalixMissionActionButtonKt
     */
    internal val `lambda-3`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            2025463397,
            false,
            ComposableSingletonsEvtalixMissionActionButtonKt6,
        ) as Function2<Composer, Int, Unit>

    /**
     * Lambda-4: ComposableSingleton: EvtalixMissionActionButton.kt (105)
     * ai.evtalix.aircontrol2.feature.mission
     *   .components#ComposableSingletons$EvtalixMissionActionButtonKt
     */
    internal val `lambda-4`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -2067032230,
            false,
            ComposableSingletonsEvtalixMissionActionButtonKt7,
        ) as Function2<Composer, Int, Unit>

    /**
     * Lambda-5: ComposableSingleton: EvtalixMissionActionButton.kt (116)
     * ai.evtalix.aircontrol2.feature.mission
     *   .components#ComposableSingletons$EvtalixMissionActionButtonKt
     */
    internal val `lambda-5`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -2023370384,
            false,
            ComposableSingletonsEvtalixMissionActionButtonKt8,
        ) as Function2<Composer, Int, Unit>

    /**
     * Lambda-6: ComposableSingleton: EvtalixMissionActionButton.kt (127)
     * ai.evtalix.aircontrol2.feature.mission
     *   .components#ComposableSingletons$EvtalixMissionActionButtonKt
     */
    internal val `lambda-6`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1582495271,
            false,
            ComposableSingletonsEvtalixMissionActionButtonKt9,
        ) as Function2<Composer, Int, Unit>

    /**
     * Lambda-7: ComposableSingleton: EvtalixMissionActionButton.kt
     * ai.evtalix.aircontrol2.feature.mission
     *   .components#ComposableSingletons$EvtalixMissionActionButtonKt
     */
    internal val `lambda-7`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -765963098,
            false,
            ComposableSingletonsEvtalixMissionActionButtonKt10,
        ) as Function2<Composer, Int, Unit>

    /**
     * Lambda-8: ComposableSingleton: EvtalixMissionActionButton.kt
     * ai.evtalix.aircontrol2.feature.mission
     *   .components#ComposableSingletons$EvtalixMissionActionButtonKt
     */
    internal val `lambda-8`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -426838261,
            false,
            ComposableSingletonsEvtalixMissionActionButtonKt11,
        ) as Function2<Composer, Int, Unit>

    /**
     * Lambda-9: ComposableSingleton: EvtalixMissionActionButton.kt
     * ai.evtalix.aircontrol2.feature.mission
     *   .components#ComposableSingletons$EvtalixMissionActionButtonKt
     */
    internal val `lambda-9`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1339344625,
            false,
            ComposableSingletonsEvtalixMissionActionButtonKt12,
        ) as Function2<Composer, Int, Unit>

    /**
     * Lambda-10: ComposableSingleton: EvtalixMissionActionButton.kt
     * ai.evtalix.aircontrol2.feature.mission
     *   .components#ComposableSingletons$EvtalixMissionActionButtonKt
     */
    internal val `lambda-10`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -197316732,
            false,
            ComposableSingletonsEvtalixMissionActionButtonKt2,
        ) as Function2<Composer, Int, Unit>

    /**
     * Lambda-11: ComposableSingleton: EvtalixMissionActionButton.kt
     * ai.evtalix.aircontrol2.feature.mission
     *   .components#ComposableSingletons$EvtalixMissionActionButtonKt
     */
    internal val `lambda-11`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1281388186,
            false,
            ComposableSingletonsEvtalixMissionActionButtonKt3,
        ) as Function2<Composer, Int, Unit>

    /**
     * Lambda-12: ComposableSingleton: EvtalixMissionActionButton.kt
     * ai.evtalix.aircontrol2.feature.mission
     *   .components#ComposableSingletons$EvtalixMissionActionButtonKt
     */
    internal val `lambda-12`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            101927555,
            false,
            ComposableSingletonsEvtalixMissionActionButtonKt4,
        ) as Function2<Composer, Int, Unit>
}
