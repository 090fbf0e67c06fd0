package com.welroza.mybeautip.domain.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.oblerex.SectionDivider
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.ui.noRippleClickable
import com.welroza.mybeautip.util.SessionManager

/**
 * Home header. isLogin picks the branch: the avatar, username and personalizeState text only when
 * logged in, otherwise a login prompt that calls onMoveLogin. personalizeState is not read in the
 * logged-out branch.
 */
@Composable
fun Personalize(isLogin: Boolean, personalizeState: HomeSection.PersonalizeSection, onMoveLogin: () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.height(20.dp))
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (isLogin) {
                // The avatar comes from SessionManager.avatarUrl. Placeholder and error are both
                // the default profile image, so a slow or failed load looks the same as the
                // logged-out state.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(SessionManager.avatarUrl)
                        .crossfade(false)
                        .allowHardware(true)
                        .build(),
                    placeholder = painterResource(R.drawable.ic_profile_default),
                    contentDescription = null,
                    error = painterResource(R.drawable.ic_profile_default),
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(48.dp)
                        .clip(shape = CircleShape),
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The weight gives this column the width left after the 48dp avatar and 8dp
                // spacer, so the fillMaxWidth pill below stops at the row's padding.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = SessionManager.username,
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(14.dp))
                            .background(color = colorResource(R.color.color_ffeee9)),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The weight makes this text take only the width left after the arrow is
                        // measured, so long text wraps and the arrow stays at the end.
                        Text(
                            text = personalizeState.personalize,
                            modifier = Modifier
                                .padding(horizontal = 8.dp, vertical = 5.dp)
                                .weight(1f),
                            style = MaterialTheme.typography.bodySmall,
                            color = colorResource(R.color.color_999999)
                        )
                        Image(
                            painter = painterResource(R.drawable.ic_next_arrow),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(horizontal = 5.dp)
                                .size(14.dp),
                            colorFilter = ColorFilter.tint(colorResource(id = R.color.primaryOrange)),
                        )
                    }
                }
            } else {
                // The static image uses the same 48dp circle as the avatar so both branches line
                // up.
                Image(
                    painter = painterResource(R.drawable.ic_profile_default),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(48.dp)
                        .clip(shape = CircleShape),
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Tapping the login prompt opens the login screen
                Column(
                    modifier = Modifier.noRippleClickable { onMoveLogin() }
                ) {
                    // The clickable column has no weight, so the tap area is only as wide as its
                    // widest text, not the rest of the row.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.login),
                            style = MaterialTheme.typography.bodyLarge,
                            fontWeight = FontWeight.Bold
                        )
                        Image(
                            painter = painterResource(R.drawable.ic_next_arrow),
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                            colorFilter = ColorFilter.tint(colorResource(id = R.color.primaryOrange)),
                        )
                    }

                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = stringResource(R.string.login_for_information),
                        style = MaterialTheme.typography.bodySmall,
                        color = colorResource(R.color.color_999999)
                    )
                }
            }
        }
        // Matches the 20dp top spacer so the header sits evenly above the divider.
        Spacer(modifier = Modifier.height(20.dp))
        SectionDivider()
    }
}
